package com.raltaNo.arabAsianServices.modelClass.membershipModel.membershipDetailsModel;

/**
 * Reply of app/my_memberships/details; no screen reads it yet.
 */
public class MembershipDetailsModel {
}
