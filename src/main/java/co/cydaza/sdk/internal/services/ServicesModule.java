package co.cydaza.sdk.internal.services;

// module instance passed to the AlarmManager and Handler factories
public class ServicesModule {
}
