/*
 * Serves the guides and contact pages by returning their view names.
 */
package com.manager.sport.ua.web.view;

import com.manager.sport.ua.entity.Coach;

import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class PublicViewsController {

	@RequestMapping("/guias")
	String guias(@ModelAttribute Coach coach, BindingResult errors, Model model) {
		return "guias";
	}

	@RequestMapping("/contacto")
	String contacto(@ModelAttribute Coach coach, BindingResult errors, Model model) {
		return "contacto";
	}

}
