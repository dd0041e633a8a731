/*
 * Response with only the common status fields and no data.
 */
package cn.lorvitro.library.entitys;

public class ModifyMobileReturn extends BaseReturn {
}
