/*
 * Declares nothing of its own; all its data and behavior come from BaseReturn.
 */
package com.lanrelia.news.luekantoutiao.entity.center;

import cn.lorvitro.library.entitys.BaseReturn;

public class FangkeReturn extends BaseReturn {
}
