/*
 * Event object sent through EventBus; subscribers tell events apart by eventType.
 */
package cn.lorvitro.library.event;

/**
 * 通知实体类
 *
 */
public class NotifyInfo {
    private String eventType;

    /**
     * The type is fixed at construction and has no setter.
     */
    public NotifyInfo(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }
}
