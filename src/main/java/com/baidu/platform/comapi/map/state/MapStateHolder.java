/*
 * Empty public class with no fields, constructors or methods declared.
 */
package com.baidu.platform.comapi.map.state;

public class MapStateHolder {

}
