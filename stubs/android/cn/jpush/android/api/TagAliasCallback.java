// Stand-in for the JPush SDK (cn.jpush) TagAliasCallback, written for this app (not the library).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
