/*
 * Gson model of a response envelope with "status", "message" and a "data" object mapped to
 * QRSlides. toJson and fromJson convert a whole instance to and from its JSON text.
 */
package com.brinovik.agcourse.qrslidemodel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

public class GetQRSlideContent {
    @SerializedName("status")
    String status;
    @SerializedName("message")
    String message;
    @SerializedName("data")
    QRSlides qrSlides;

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static GetQRSlideContent fromJson(String responseContent){
        Gson gson = new Gson();
        // Fields absent from the JSON stay null, so callers should check getQrSlides() before
        // reading its slides.
        GetQRSlideContent getQRSlideContent = gson.fromJson(responseContent, new TypeToken<GetQRSlideContent>(){}.getType());
        return getQRSlideContent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public QRSlides getQrSlides() {
        return qrSlides;
    }

    public void setQrSlides(QRSlides qrSlides) {
        this.qrSlides = qrSlides;
    }
}
