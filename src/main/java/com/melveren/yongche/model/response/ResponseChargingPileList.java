/*
 * Charging piles split into an available list and an unavailable list. Each PileEquipment carries
 * its interface id, a fast or slow mode string, pile info and a status code: 1 available, 2
 * occupied, 3 offline, 4 fault.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;
import java.util.List;

/** 桩列表*/
public class ResponseChargingPileList {
    /** 桩列表*/
    public PileStatusGroup list;

    /** 桩列表*/
    public static class PileStatusGroup {
        /**
         * 可用
         */
        public List<PileEquipment> available;
        /**
         * 已占用
         */
        public List<PileEquipment> disabled;
    }

    /** 桩*/
    public static class PileEquipment implements Serializable {

        /**
         * Fixed at 1; changing it stops earlier serialized piles from deserializing.
         */
        private static final long serialVersionUID = 1L;
        /**充电桩内部各设备唯一标识*/
        public String charging_equipment_interface_id;
        /*
         *充电方式 快充slow
         */
        public String charging_fast_slow;
        /** 桩信息 车架编号|桩编号*/
        public String charging_pile_info;
        /**
         * 描述
         */
        public String desc;
        /**
         * 状态码 1-可用；2-占用; 3-离线；4-故障
         */
        public int status;
        /**
         * 状态名
         */
        public String status_name;
    }
}
