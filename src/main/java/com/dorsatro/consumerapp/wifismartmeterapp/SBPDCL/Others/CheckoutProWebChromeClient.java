/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.SBPDCL.Others;

class CheckoutProWebChromeClient
{
}
