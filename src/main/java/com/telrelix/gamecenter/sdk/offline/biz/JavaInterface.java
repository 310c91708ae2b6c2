/*
 * Forwards game events to a host class found by reflection; the class name and each method name
 * come from ClassMethodUtil. The class is resolved once, when the singleton is built; if it is not
 * found, cls stays null and every call does nothing. Each call looks up the declared method by
 * name and parameter types, creates a new instance through the no-argument constructor and invokes
 * the method on it. Host methods therefore cannot keep state in an instance from one call to the
 * next.
 */
package com.telrelix.gamecenter.sdk.offline.biz;

import com.telrelix.gamecenter.sdk.offline.utils.ClassMethodUtil;

import java.lang.reflect.Method;

/**
 * 接口数据来源的需要java调用的方法业务类
 */
public class JavaInterface {

    private static JavaInterface instance = null;

    private Class<?> cls = null;

    private JavaInterface() {
        try {
            // Resolved with the class name configured at the first getInstance call; a later
            // change to that name is not picked up.
            cls = Class.forName(ClassMethodUtil.getInstantce().getClassName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            cls = null;
        }
    }

    public static JavaInterface getInstance() {
        if (instance == null) {
            instance = new JavaInterface();
        }
        return instance;
    }

    /**
     * @param fightType
     */
    public void gameFight(String fightType) {
        try {
            if (cls != null) {
                // getDeclaredMethod finds only methods declared on this class itself with exactly
                // one String parameter, not inherited ones. A failed lookup or invocation is
                // caught and printed.
                Method m = cls.getDeclaredMethod(ClassMethodUtil.getInstantce().getGamefightMethod(), new Class[] { String.class });
                m.invoke(cls.newInstance(), fightType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param strDiscount
     */
    public void discount(String strDiscount) {
        try {
            if (cls != null) {
                Method m = cls.getDeclaredMethod(ClassMethodUtil.getInstantce().getDiscount(), new Class[] { String.class });
                m.invoke(cls.newInstance(), strDiscount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param item
     */
    public void addUserItem(String item) {
        try {
            if (cls != null) {
                Method m = cls.getDeclaredMethod(ClassMethodUtil.getInstantce().getAddUserItem(), new Class[] { String.class });
                m.invoke(cls.newInstance(), item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void jumpIntoGameType(String type) {
        try {
            if (cls != null) {
                Method m = cls.getDeclaredMethod(ClassMethodUtil.getInstantce().getJumpIntoGameType(), new Class[] { String.class });
                m.invoke(cls.newInstance(), type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取未读邮件个数
     */
    public void getNeverReadMailNum() {
        try {
            if (cls != null) {
                // Takes no arguments. The return value of invoke is discarded, so nothing comes
                // back to the caller.
                Method m = cls.getDeclaredMethod(ClassMethodUtil.getInstantce().getGetNeverReadMailNum(), new Class[] { });
                m.invoke(cls.newInstance());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
