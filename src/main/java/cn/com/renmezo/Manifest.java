/*
 * Holds the permission name string as a constant for code that refers to it.
 */
package cn.com.renmezo;

public final class Manifest { 
    public static final class permission {
        public static final String renmezo="baidu.push.permission.WRITE_PUSHINFOPROVIDER.cn.com.renmezo";
    }
}
