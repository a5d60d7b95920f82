/*
 * Server-rendered pages for a coach: the athlete list, the new-athlete form, and one athlete's
 * workout for a chosen day. The handlers call AthleteController directly as Java methods, not over
 * HTTP, unwrap the response body and put it into the Model for the named template. Creating an
 * athlete seeds an empty planification and redirects to the athlete page, which reads that
 * planification's workouts.
 */
package com.manager.sport.ua.web.view;

import com.manager.sport.ua.entity.Athlete;
import com.manager.sport.ua.entity.Planification;
import com.manager.sport.ua.entity.Workout;
import com.manager.sport.ua.entity.WorkoutEndurance;
import com.manager.sport.ua.entity.WorkoutStrength;
import com.manager.sport.ua.web.api.AthleteController;
import com.manager.sport.ua.web.api.CoachController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class CoachViewController {

	private static final Logger log = LoggerFactory.getLogger(CoachViewController.class);

	private final CoachController coachController;
	private final AthleteController athleteController;

	@Autowired
	public CoachViewController(CoachController coachController, AthleteController athleteController) {
		this.coachController = coachController;
		this.athleteController = athleteController;
	}

	@RequestMapping("/")
	String index() {
		return "index";
	}

	@RequestMapping(value = "/coach/athletes/{emailCoach}/", method = RequestMethod.GET)
	String athletes(@PathVariable("emailCoach") String emailCoach, Model model) {
		@SuppressWarnings("unchecked")
		List<Athlete> athletes = (List<Athlete>) athleteController.getAthletes(emailCoach).getBody();
		model.addAttribute("coachEmail", emailCoach);
		model.addAttribute("athletes", athletes);
		return "athletes";
	}

	@RequestMapping("/coach/newAthlete/{emailCoach}/")
	String newAthlete(@PathVariable("emailCoach") String emailCoach, @ModelAttribute Athlete athlete,
			BindingResult errors, Model model) {
		model.addAttribute("coachEmail", emailCoach);
		return "newAthlete";
	}

	@RequestMapping("/coach/athlete/{athleteEmail}/")
	String athletePlanification(@PathVariable("athleteEmail") String athleteEmail,
			@RequestParam(required = false) String date, Model model) {
		Athlete athlete;
		String fecha;
		Optional<Workout> workout;
		athlete = athleteController.getAthleteInfo(athleteEmail).getBody();
		// With no date parameter the page shows today. LocalDate.toString gives the ISO
		// year-month-day form, which has to match the dateWorkout strings exactly, because the
		// filter below uses plain string equality.
		if (null == date) {
			fecha = LocalDate.now().toString();
		} else {
			fecha = date;
		}
		// urlPut points at the REST pushPlanification endpoint. urlGet ends in "?date=", so a date
		// string appended to it becomes this handler's date parameter.
		model.addAttribute("urlPut", "/v1/athletes/" + athleteEmail + "/");
		model.addAttribute("urlGet", "/coach/athlete/" + athleteEmail + "/?date=");
		model.addAttribute("athleteEmail", athleteEmail);
		model.addAttribute("coachEmail", athlete.getEmailCoach());

		if (athlete.getPlanification().getWorkouts() != null && !athlete.getPlanification().getWorkouts().isEmpty()) {
			// Takes the first workout whose date string equals fecha; any later workout with the
			// same date is ignored.
			workout = athlete.getPlanification().getWorkouts().stream()
					.filter(work -> work.getDateWorkout().equals(fecha)).findFirst();
			if (workout.isPresent()) {
				model.addAttribute("workout", workout.get());
				model.addAttribute("endurances", workout.get().getWorkoutsEndurance());
				model.addAttribute("strengths", workout.get().getWorkoutsStrength());

			} else {
				// No workout matches that day, so a blank Workout dated fecha is shown, holding
				// empty strings and lists in place of nulls; endurances and strengths are not
				// added in this case.
				Workout emptyWorkout = new Workout();
				emptyWorkout.setComments("");
				emptyWorkout.setDataExternalLoad("");
				emptyWorkout.setWorkoutsEndurance(new ArrayList<WorkoutEndurance>());
				emptyWorkout.setWorkoutsStrength(new ArrayList<WorkoutStrength>());
				emptyWorkout.setDateWorkout(fecha);
				model.addAttribute("workout", emptyWorkout);
			}
		} else {
			// The same blank Workout is used when the athlete has no workouts at all.
			Workout emptyWorkout = new Workout();
			emptyWorkout.setComments("");
			emptyWorkout.setDataExternalLoad("");
			emptyWorkout.setWorkoutsEndurance(new ArrayList<WorkoutEndurance>());
			emptyWorkout.setWorkoutsStrength(new ArrayList<WorkoutStrength>());
			emptyWorkout.setDateWorkout(fecha);
			model.addAttribute("workout", emptyWorkout);
		}

		return "athletePlanification";
	}

	@RequestMapping(value = "/coach/createAthlete/{emailCoach}/", method = RequestMethod.POST)
	String createAthlete(@ModelAttribute Athlete athlete, @PathVariable String emailCoach, BindingResult errors,
			Model model) {
		log.info("Creating athlete...");
		// The empty workouts list gives the new athlete a non-null planification, which
		// athletePlanification reads right after the redirect.
		Planification planification = new Planification();
		List<Workout> workouts = new ArrayList<Workout>();
		planification.setWorkouts(workouts);
		athlete.setPlanification(planification);
		// The coach email from the path overrides any value bound from the form.
		athlete.setEmailCoach(emailCoach);
		// A failed check inside createAthlete raises IllegalArgumentException, which leaves this
		// method as an exception rather than through the errorLogin redirect.
		if (athleteController.createAthlete(athlete).getStatusCode().equals(HttpStatus.OK)) {
			return "redirect:/coach/athlete/" + athlete.getEmail() + "/";
		} else {
			return "redirect:errorLogin";
		}
	}

}
