// Stand-in for the GridPasswordView library (com.jungly), written for this app (not the library).
// GridPasswordView（com.jungly）的代用品：6 位数字密码输入框，内含一个 EditText（第 0 个子 View）
package com.jungly.gridpasswordview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

public class GridPasswordView extends LinearLayout {
    private EditText editText;

    public GridPasswordView(Context context) {
        super(context);
        init(context);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length is fixed at six here and XML attributes are ignored, whereas the library
        // reads the password length and styling from its attributes.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getPassWord() {
        return editText.getText().toString();
    }

    public void clearPassword() {
        editText.setText("");
    }
}
