/*
 * Answers POST /v1/users by reporting whether a JSON email and password pair matches a stored
 * user, and leaves the check itself to UserRepository.
 */
package com.manager.sport.ua.web.api;

import com.manager.sport.ua.db.UserRepository;
import com.manager.sport.ua.entity.User;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/v1/users")
public class UserController {

	/**
	 * Set once through the constructor and never reassigned.
	 */
	private final UserRepository userRepository;

	@Autowired
	public UserController(UserRepository userRepository) {
		this.userRepository = userRepository;
	}

	/**
	 * Check the user's email and password
	 * 
	 * @param user
	 */
	@RequestMapping(method = RequestMethod.POST, consumes = "application/json;charset=UTF-8", produces = "application/json;charset=UTF-8")
	public ResponseEntity<Boolean> autenticate(@RequestBody User user) {
		// Always replies 200 with a bare true or false body. Only the email and password are
		// passed on, so any role in the request is ignored. ApiTests expects false for a wrong
		// password and for an unknown email.
		return new ResponseEntity<Boolean>(userRepository.authenticated(user.getEmail(), user.getPassword()), HttpStatus.OK);
	}

}
