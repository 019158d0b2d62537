package com.brinovik.agcourse.model;

// Gson field type of an unused model; the app reads none of its fields.
public class QuestionMain {
}
