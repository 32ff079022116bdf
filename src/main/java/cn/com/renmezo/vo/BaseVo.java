/*
 * Abstract serializable base type for value objects; it declares no members of its own.
 */
package cn.com.renmezo.vo;

import java.io.Serializable;

public abstract class BaseVo implements Serializable {
}
