// Stand-in for the WeChat open SDK (the served one lacks IWXAPI.isWXAppSupportAPI()): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
