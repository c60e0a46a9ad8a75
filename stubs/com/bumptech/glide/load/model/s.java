// Stand-in for Glide's model loader under its minified name (`s`).
package com.bumptech.glide.load.model;

public class s {
}
