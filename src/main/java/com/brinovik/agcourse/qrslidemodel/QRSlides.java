/*
 * Gson model holding the "slides" array as a list of Slide objects, with toJson and fromJson
 * converting it to and from JSON text. GetQRSlideContent nests it under its "data" key.
 */
package com.brinovik.agcourse.qrslidemodel;

import com.brinovik.lesson.lessonmodel.Slide;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class QRSlides {
    @SerializedName("slides")
    ArrayList<Slide> slides;

    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static QRSlides fromJson(String qrSlidesString){
        Gson gson = new Gson();
        QRSlides qrSlides = gson.fromJson(qrSlidesString, new TypeToken<QRSlides>(){}.getType());
        return qrSlides;
    }

    public ArrayList<Slide> getSlides() {
        return slides;
    }

    public void setSlides(ArrayList<Slide> slides) {
        this.slides = slides;
    }
}
