package com.melveren.yongche.model.response;

/** Face++'s driving-licence answer (ocrdriverlicense), read into the fields of ResponseDriverBean. */
public class FacePlusDrivingWrapper extends ResponseDriverBean {
}
