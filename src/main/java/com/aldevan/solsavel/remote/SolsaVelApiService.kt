package com.aldevan.solsavel.remote

/** The back end's suspend-style service; no caller calls a method on it yet. */
interface SolsaVelApiService
