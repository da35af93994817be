package xfkj.fitpro.db;

import unnamed.StringUtils;

import xfkj.fitpro.model.sever.reponse.QueryDataReponse;

/**
 * The app's stored data.
 */
public class DBHelper {

    private static DaoSession session() {
        return DBModule.getInstance().getDaoSession();
    }

    /**
     * Logged in: a user is stored and holds the token of a session on the server.
     */
    public static boolean isLogin() {
        QueryDataReponse user = getUserInfo();
        return user != null && !StringUtils.isEmpty(user.getToken());
    }

    public static QueryDataReponse getUserInfo() {
        return session().loadUser();
    }

    public static DaoSession getUserInfoDao() {
        return session();
    }

    public static void clearUserData() {
        session().deleteUser();
    }
}
