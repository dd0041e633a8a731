package cn.lorvitro.library.event;

/**
 * 事件变化观察者接口
 *
 */
public interface IEventObserver {
    /**
     * 接收到通知
     *
     * @param notifyInfo 通知实体类
     */
    public void dispatchChange(NotifyInfo notifyInfo);

}
