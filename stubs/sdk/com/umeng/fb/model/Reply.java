// Stand-in for Umeng feedback: a reply of the user.
package com.umeng.fb.model;

public class Reply {
}
