/*
 * Stand-in for libshareplus, the native part of the AppPlus SDK that PaymentaipaiActivity loads.
 * It holds nothing: the SDK's Java stand-in (net.appplus.sdk.Invoker) does not call into it.
 */
