// Stand-in for the Facebook login request under its minified name (`k`).
package com.facebook.login;

public class k {
}
