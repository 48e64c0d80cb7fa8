/*
 * Request filled by assigning its public fields directly, without setters. Coordinates are carried
 * as strings, and unused photo slots stay null.
 */
package com.melveren.yongche.model.request;

public class FeedbackNewNetworkRequest extends BaseRequest {
    /** The recommended place, as picked on the map. */
    public String address;
    public String latitude;
    public String longitude;
    public String contact_phone;
    public String reason;
    /** Up to six photos, each "suffix:jpg;base64;" and the encoded image. */
    public String img1;
    public String img2;
    public String img3;
    public String img4;
    public String img5;
    public String img6;
}
