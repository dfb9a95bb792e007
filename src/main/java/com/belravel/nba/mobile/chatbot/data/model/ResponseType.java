/*
 * Names three outcome kinds; ChatResponse stores its type as a plain string.
 */
package com.belravel.nba.mobile.chatbot.data.model;

public enum ResponseType { FULFILLED, ELICIT, FAILED }
