/*
 * One baby's attendance for a day, built through setters and shown in a multi-item list.
 * getItemType returns the stored type, so the list chooses the view kind per day from that value.
 */
package com.dorlatec.teacher.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 宝贝一天的考勤：type 1 上午和下午都有记录，2 签到异常，3 请假
 */
public class KaoqinRecordBean implements MultiItemEntity {
    /**
     * Serves as the list's view type through getItemType. It stays 0 until setType is called.
     */
    private int type;
    private String time;
    private AMbean aMbean;
    private PMbean pMbean;
    private LeaveBean leaveBean;

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Accessor names keep the lowercase a and p prefixes. Each of the three parts is null until
     * its setter is called.
     */
    public AMbean getaMbean() {
        return aMbean;
    }

    public void setaMbean(AMbean aMbean) {
        this.aMbean = aMbean;
    }

    public PMbean getpMbean() {
        return pMbean;
    }

    public void setpMbean(PMbean pMbean) {
        this.pMbean = pMbean;
    }

    public LeaveBean getLeaveBean() {
        return leaveBean;
    }

    public void setLeaveBean(LeaveBean leaveBean) {
        this.leaveBean = leaveBean;
    }

    /** 上午签到：bookedway 1 校车，2 校门，其余老师补签 */
    public static class AMbean {
        private int bookedway;
        private String created_at;

        public int getBookedway() {
            return bookedway;
        }

        public String getCreated_at() {
            return created_at;
        }
    }

    /** 下午签退 */
    public static class PMbean extends AMbean {
    }

    /** 请假，字段同请假记录 */
    public static class LeaveBean extends LeaveRecordBean {
    }
}
