// Stand-in for the gesture lock library (com.leo.gesturelibrary) LockMode, written for this app (not the library).
package com.leo.gesturelibrary.enums;

public enum LockMode {
    /** 设置密码：画两次，一致则保存 */
    SETTING_PASSWORD,
    /** 修改密码：先验证旧密码，再设置新密码 */
    EDIT_PASSWORD,
    /** 验证密码 */
    VERIFY_PASSWORD,
    /** 清除密码：先验证，再清除保存的密码 */
    CLEAR_PASSWORD
}
