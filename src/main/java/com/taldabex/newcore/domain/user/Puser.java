/*
 * Serializable user entity that declares only its serialization version id.
 */
package com.taldabex.newcore.domain.user;

import java.io.Serializable;

/**
 * Puser entity.
 * 
 */

public class Puser implements Serializable {

    private static final long serialVersionUID = -3408206413494852137L;

}
