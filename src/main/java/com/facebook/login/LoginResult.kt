/*
 * Holds the tokens and the permission changes from a login; @JvmOverloads lets Java callers leave
 * out the nullable authentication token.
 */
package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

data class LoginResult @JvmOverloads constructor(val accessToken: AccessToken,
                       val authenticationToken: AuthenticationToken? = null,
                       val recentlyGrantedPermissions: Set<String>,
                       val recentlyDeniedPermissions: Set<String>)
