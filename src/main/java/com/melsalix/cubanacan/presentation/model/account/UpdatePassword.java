package com.melsalix.cubanacan.presentation.model.account;

/**
 * Body of a password change request. Nothing builds one yet, so it carries no fields.
 */
public class UpdatePassword {
}
