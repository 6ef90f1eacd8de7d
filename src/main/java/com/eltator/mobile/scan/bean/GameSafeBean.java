/*
 * Reply whose state sits beside ret and msg at the top level.
 */
package com.eltator.mobile.scan.bean;

/*游戏保护开关结果：state 1 保护中，0 无保护*/
public class GameSafeBean extends BaseData<Object> {
    private int state;

    public int getState() {
        return state;
    }
}
