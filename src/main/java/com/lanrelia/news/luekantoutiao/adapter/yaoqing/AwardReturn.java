package com.lanrelia.news.luekantoutiao.adapter.yaoqing;

import cn.lorvitro.library.entitys.BaseReturn;

/**
 * 领取奖励（api/yaoqing/award/）的结果，error_code为0表示领取成功
 */
public class AwardReturn extends BaseReturn {
}
