/*
 * Adds no members to BaseReturn, so it carries only what that base class declares.
 */
package com.lanrelia.news.luekantoutiao.entity;

import cn.lorvitro.library.entitys.BaseReturn;

public class FragmentTabVideoReturn extends BaseReturn {

}
