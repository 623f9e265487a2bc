/*
 * Declares an empty singleton object that holds no members or state.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.IndustrialAnalytics.Pojo

object ActualExternalSyntheticBackport0
