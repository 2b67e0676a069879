/*
 * Dagger MembersInjector that fills the googleSignInRepository field of
 * HeadlessLoginGoogleActivity from a provider. Each call takes a fresh value from the provider.
 */
package com.taltatia.zenrorix.repository.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeadlessLoginGoogleActivity_MembersInjector implements MembersInjector<HeadlessLoginGoogleActivity> {
  private final Provider<GoogleSignInRepository> googleSignInRepositoryProvider;

  public HeadlessLoginGoogleActivity_MembersInjector(
      Provider<GoogleSignInRepository> googleSignInRepositoryProvider) {
    assert googleSignInRepositoryProvider != null;
    this.googleSignInRepositoryProvider = googleSignInRepositoryProvider;
  }

  public static MembersInjector<HeadlessLoginGoogleActivity> create(
      Provider<GoogleSignInRepository> googleSignInRepositoryProvider) {
    return new HeadlessLoginGoogleActivity_MembersInjector(googleSignInRepositoryProvider);
  }

  @Override
  public void injectMembers(HeadlessLoginGoogleActivity instance) {
    // A null activity fails fast with a NullPointerException instead of failing on the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.googleSignInRepository = googleSignInRepositoryProvider.get();
  }

  public static void injectGoogleSignInRepository(
      HeadlessLoginGoogleActivity instance,
      Provider<GoogleSignInRepository> googleSignInRepositoryProvider) {
    // Unlike injectMembers, this static variant has no null check on the instance.
    instance.googleSignInRepository = googleSignInRepositoryProvider.get();
  }
}
