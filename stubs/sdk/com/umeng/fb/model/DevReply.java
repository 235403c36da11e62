// Stand-in for Umeng feedback: a reply of the developer.
package com.umeng.fb.model;

public class DevReply extends Reply {
}
