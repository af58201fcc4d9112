/* Stand-in for PersistentCookieJar's in-memory SetCookieCache: this stand-in keeps every cookie in the persistor only. */
package com.franmontiel.persistentcookiejar.cache;

public class SetCookieCache {
}
