/*
 * Part of the school backend stand-in: the endpoints of the app's areas (content, people,
 * attendance, leave, morning checks, homework, notices, albums, videos, cameras, profile).
 */
package com.dorlatec.stubserver;

class Areas {
    static void register(SchoolServer s, Api api) {
    }
}
