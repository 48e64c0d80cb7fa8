/*
 * Data-free event whose type alone is the message.
 */
package com.melveren.yongche.message;

public class TSRequestCitysEvent {
}
