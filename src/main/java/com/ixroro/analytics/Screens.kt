/*
 * A fixed list of screens, each with a readable label that can differ from the constant's name:
 * ResetPassword gives "Reset Password" and GoogleMap gives "Sessions Map", so code needing the
 * label must read screenName.
 */
package com.ixroro.analytics

enum class Screens(val screenName: String) {
    Auth("Authentication"),
    ResetPassword("Reset Password"),
    EventLogin("Event Login"),
    EventSearch("Event Search"),
    Directory("Directory"),
    Info("Info"),
    MyAccount("My Account"),
    UserList("User List"),
    UserDetail("User Detail"),
    SessionDetails("Session Details"),
    Schedule("Schedule"),
    Notification("Notifications"),
    Splash("Splash"),
    Home("Home"),
    WebView("Web View"),
    CustomPage("Custom Page"),
    VenueMap("Venue Map"),
    Map("Map"),
    GoogleMap("Sessions Map"),
    Profile("Profile"),
    Filter("Filter"),
    Result("Result")
}
