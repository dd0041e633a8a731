package cn.lorvitro.library.base;

/**
 * 通用界面（登录、注册、个人资料、设置等）的基类
 */
public abstract class BaseObserverActivity extends BaseActivity {
}
