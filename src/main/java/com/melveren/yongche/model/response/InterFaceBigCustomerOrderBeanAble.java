package com.melveren.yongche.model.response;

import java.io.Serializable;

// 大客户分时界面的中部两个view都要用到此实体的接口
public interface InterFaceBigCustomerOrderBeanAble extends Serializable{
	
}
