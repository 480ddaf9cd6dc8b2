/*
 * Declares string constants as implicitly static final interface fields, so any class can refer to
 * them by the interface name. For example, SP_APP_KEY holds "App key".
 */
package com.evnelia.nba.drawer.lib;

public interface SpConst {
    public static final String SP_LIST = "App list",
            SP_APP_NAME = "App name", //app 名称
            SP_APP_KEY = "App key", // app 密钥
            EX_OBJ = "Ex obj",
            SP_PRIVATE = "Htd private",
            SP_FOLDER = "App folder",
            SP_FOLDER_NAME = "App folder name";
}
