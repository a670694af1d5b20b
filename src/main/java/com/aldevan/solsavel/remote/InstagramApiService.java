package com.aldevan.solsavel.remote;

/** The photo-sharing service; no caller calls a method on it. */
public interface InstagramApiService {
}
