// Stands in for Freshchat's exception type (not served here); the stand-in never throws it.
package com.freshchat.consumer.sdk.exception;

public class MethodNotAllowedException extends Exception {
}
