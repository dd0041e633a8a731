package cn.lorvitro.library.base;

/**
 * 通用Fragment（个人中心）的基类
 */
public abstract class BaseObserverFragment extends BaseFragment {

    /** 点击监听，子类中可直接使用此名称 */
    public interface OnClickListener extends android.view.View.OnClickListener {
    }
}
