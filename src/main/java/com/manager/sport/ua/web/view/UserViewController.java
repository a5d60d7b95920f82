/*
 * Sign-up and login pages for coaches. createUser registers through CoachController.newCoach, and
 * loginUser checks credentials through UserController.autenticate. On success both redirect to the
 * athlete list at coach/athletes/{email}/; otherwise they send the user back to their own form.
 */
package com.manager.sport.ua.web.view;

import com.manager.sport.ua.entity.Coach;
import com.manager.sport.ua.entity.User;
import com.manager.sport.ua.web.api.CoachController;
import com.manager.sport.ua.web.api.UserController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

@Controller
public class UserViewController {

	private static final Logger log = LoggerFactory.getLogger(UserViewController.class);

	private final UserController userController;
	private final CoachController coachController;

	@Autowired
	public UserViewController(UserController userController, CoachController coachController) {
		this.userController = userController;
		this.coachController = coachController;
	}

	@RequestMapping("/signup")
	String signup(@ModelAttribute Coach coach, BindingResult errors, Model model) {
		return "signup";
	}

	@RequestMapping(value = "/createUser", method = RequestMethod.POST)
	String createUser(@ModelAttribute Coach coach, BindingResult errors, Model model) {
		log.info("Creating user...");
		// newCoach throws IllegalArgumentException when the email is already taken, so that case
		// ends in an exception, not in the signup redirect.
		if (coachController.newCoach(coach).getStatusCode().equals(HttpStatus.OK)) {
			// The redirect path has no leading slash, so it resolves relative to the current
			// request URL.
			return "redirect:coach/athletes/" + coach.getEmail() + "/";
		} else {
			return "redirect:signup";
		}
	}

	@RequestMapping("/errorLogin")
	String error() {
		return "errorLogin";
	}

	@RequestMapping("/login")
	String login(@ModelAttribute User user, BindingResult errors, Model model) {
		return "login";
	}

	@RequestMapping(value = "/loginUser", method = RequestMethod.POST)
	String loginUser(@ModelAttribute User user, BindingResult errors, Model model) {
		// The Boolean body is unboxed; true redirects to the athlete list keyed by the submitted
		// email.
		boolean isAuthenticated = userController.autenticate(user).getBody();
		
		if (isAuthenticated) {
			return "redirect:coach/athletes/" + user.getEmail() + "/";
		} else {
			return "redirect:login";
		}

	}
	
	@RequestMapping("/login-error.html")
	public String loginError(Model model)
	{
		// The loginError flag is for the login template to read; this view name includes ".html",
		// unlike the other handlers.
		model.addAttribute("loginError", true);
	    return "login.html";

	}

	@RequestMapping("/hello")
	String hello() {
		return "hello";
	}

}
