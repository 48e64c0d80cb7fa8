/*
 * Generic list reply: a server question version number plus a list of T.
 */
package com.melveren.yongche.model.response;

import java.util.ArrayList;

public class BaseListResponse<T> {
    //当前服务器的常见问题的版本号
    public int question_version_number;
    public ArrayList<T> list ;
}
