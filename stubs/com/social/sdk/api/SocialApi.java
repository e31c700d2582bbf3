package com.social.sdk.api;

/**
 * Stand-in for the social sign-in/share service's agent (WeChat and the like), which the project
 * does not hold. SocialManager keeps its agents under this type; the project calls no member of it.
 */
public interface SocialApi {
}
