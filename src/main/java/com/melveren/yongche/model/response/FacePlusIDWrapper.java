package com.melveren.yongche.model.response;

/** Face++'s ID card answer (ocridcard), read into the fields of ResponseIdCardBean. */
public class FacePlusIDWrapper extends ResponseIdCardBean {
}
